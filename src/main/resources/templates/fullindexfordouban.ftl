<?xml version="1.0" encoding="utf-8"?>
<root>
	<version>${indexModel.version}</version>
	<seller_id>${indexModel.sellId}</seller_id>
	<dir>${indexModel.doubanDir}</dir>
	<total>${indexModel.totalNum}</total>
	<pages>
<#list indexModel.outerList as outer>
		<page num="${outer.num}">${outer.index}</page>
</#list>
	</pages>
</root>
