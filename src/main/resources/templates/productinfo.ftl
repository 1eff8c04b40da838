<#import "item.ftl" as f>
<?xml version="1.0" encoding="utf-8"?>
<items outer_id="${outerid}">
<#list pslist as ps>
<@f.item ps/>
</#list>
</items>
