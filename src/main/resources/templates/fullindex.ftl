<?xml version="1.0" encoding="utf-8"?>
<root>
	<version>${indexModel.version}</version>
	<seller_id>${indexModel.sellId}</seller_id>
	<cat_url>${indexModel.catUrl}</cat_url>
	<dir>${indexModel.dir}</dir>
	<brand>${indexModel.brand}</brand>
	<total>${indexModel.totalNum}</total>
	<item_ids>
<#list indexModel.outerList as outer>
		<outer_id action="${outer.action}" num="${outer.num}">${outer.index}</outer_id>
</#list>
	</item_ids>
</root>
