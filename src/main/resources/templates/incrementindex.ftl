<?xml version="1.0" encoding="utf-8"?>
<root>
	<version>${indexModel.version}</version>
	<seller_id>${indexModel.sellId}</seller_id>
	<dir>${indexModel.dir}</dir>
	<item_ids>
<#list indexModel.outerList as outer>
		<outer_id action="${outer.action}">${outer.index}</outer_id>
</#list>
	</item_ids>
</root>
