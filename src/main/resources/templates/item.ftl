<#-- one product of an item file: productinfo.ftl and increment_product.ftl -->
<#macro item ps>
	<item>
		<outer_id>${ps.psid}</outer_id>
		<title>${ps.sellName}</title>
		<price>${ps.listPrice?string("0.00")}</price>
		<value>${ps.salePrice?string("0.00")}</value>
		<link>${ps.productUrl!}</link>
		<image>${ps.imageUrl!}</image>
		<image9>${ps.image9Url!}</image9>
		<author>${ps.effectiveAuthor}</author>
		<manufacturer>${ps.effectiveManufacturer}</manufacturer>
		<barcode>${ps.barcode}</barcode>
		<category>${ps.categoryId}</category>
		<bread_crumb>${ps.breadCrumb}</bread_crumb>
		<tags>${ps.tags}</tags>
		<desc>${ps.productIntro}</desc>
		<available>${ps.available}</available>
		<quantity>${ps.avaliblequantity}</quantity>
		<post_fee>${ps.effectivePostFee}</post_fee>
		<sales>${ps.saleVolume}</sales>
		<comments>${ps.commentCount}</comments>
	</item>
</#macro>
