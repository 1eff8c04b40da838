<?xml version="1.0" encoding="utf-8"?>
<root>
	<version>${indexModel.version}</version>
	<seller_id>${indexModel.sellId}</seller_id>
	<seller_cats>
<#list [book, media, mall] as top>
		<cat>
			<scid>${top.code}</scid>
			<name>${top.name}</name>
			<cats>
<#-- the second segment of a child's code, as CommonSupport writes it in the items' categoryId -->
<#list top.children as child>
				<cat>
					<scid>${child.code?split(".")[1]}</scid>
					<name>${child.name}</name>
				</cat>
</#list>
			</cats>
		</cat>
</#list>
	</seller_cats>
</root>
