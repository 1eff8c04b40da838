<?xml version="1.0" encoding="utf-8"?>
<root>
	<modified>${nowTime}</modified>
<#list items as item>
	<item_url>${dir}${item}.xml</item_url>
</#list>
</root>
