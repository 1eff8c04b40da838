<?xml version="1.0" encoding="utf-8"?>
<root>
	<modified>${nowTime}</modified>
<#list productinventories as inventory>
	<product>
		<id>${inventory.id}</id>
		<quantity>${inventory.avaliblequantity}</quantity>
	</product>
</#list>
</root>
