<?xml version="1.0" encoding="utf-8"?>
<#-- title and dir are consts of the child's configuration -->
<root>
	<title>${title!}</title>
	<modified>${nowTime}</modified>
	<total>${totalNum}</total>
	<items>
<#list outerList as outer>
		<item num="${outer.num}">${dir!}${outer.index}.xml</item>
</#list>
	</items>
</root>
