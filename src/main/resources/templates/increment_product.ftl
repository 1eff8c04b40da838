<#import "item.ftl" as f>
<?xml version="1.0" encoding="utf-8"?>
<items outer_id="${outerid}" version="${indexModel.version}" seller_id="${indexModel.sellId}">
<@f.item ps/>
</items>
