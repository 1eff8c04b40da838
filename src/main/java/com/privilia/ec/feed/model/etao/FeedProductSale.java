/*
 * Holds one product row for the feed, filled field by field by FeedProductSaleMapper and read back
 * through getters. Several getters derive a value instead of returning a field: the postage fee
 * from the sale price, a 0/1 availability flag from the quantity, null-safe author and
 * manufacturer, default tags cut from the sell name, a plain-text intro built from the content,
 * and a 9-image URL that falls back to the main image. Because getEffectivePostFee, getAvailable
 * and getTags dereference salePrice, avaliblequantity and sellName, those need values before the
 * getters are called.
 */
package com.privilia.ec.feed.model.etao;

import java.math.BigDecimal;

import org.drools.core.util.StringUtils;

/**
 * 图书信息
 * 
 * 
 */
public class FeedProductSale {


	/**
	 * FREE基准价格
	 */
	private static final Integer THIRTY_EIGHT = 38;

	/**
	 * Threshold for free postage that getEffectivePostFee compares salePrice against; compareTo
	 * ignores scale, so 38 and 38.00 count as equal.
	 */
	private static final BigDecimal DEFAULT_POST_FREE = new BigDecimal(THIRTY_EIGHT);

	private Long psid;

	private Long pid;

	/**
	 * sort
	 */
	private Integer sort;

	/**
	 * 销售名称
	 */
	private String sellName;

	/**
	 * 副标题
	 */
	private String subheading;

	/**
	 * 商品图片地址
	 */
	private String imageUrl;

	/**
	 * 商品9图
	 */
	private String image9Url;

	/**
	 * 定价
	 */
	private BigDecimal listPrice;

	/**
	 * 售价
	 */
	private BigDecimal salePrice;

	/**
	 * 折扣
	 */
	private BigDecimal discount;

	/**
	 * 详情地址
	 */
	private String productUrl;

	/**
	 * 作者
	 */
	private String author;

	/**
	 * 商品摘要
	 */
	private String content;

	/**
	 * avaliblequantity
	 */
	private Integer avaliblequantity;

	/**
	 * 出版社
	 */
	private String manufacturer;

	/**
	 * 条形码
	 */
	private String barcode;

	/**
	 * 类目ID,013035018,<br />
	 * 30-40字符逗号分割
	 */
	private String categoryId;

	/**
	 * tags
	 */
	private String tags;

	/**
	 * 是否属于无线营销
	 */
	private String isMobile;

	/**
	 * 无线端link
	 */
	private String wirelessLink;

	/**
	 * 高清无线链接
	 */
	private String hdWirelessLink;
	
	/**
	 * 销量
	 */
	private Integer saleVolume;

	/**
	 * 评价
	 */
	private Integer commentCount;

	/**
	 * 类目面包屑
	 */
	private String breadCrumb;
	
	/**
	 * 类目名称
	 */
	private String categoryName;
	/**
	 * 03:编程类
	04:流通类
	 */
	private Integer storagetype;

	/*
	 * 0 未上市 1 已上市 2 绝版 3 缺货 4 预售 5 被合并
	 */
	private long salestatus;

	/*
	 * 0 统销 1 独家 2 代理
	 */
	private long supplytype;




	public String getIsMobile() {
		return isMobile;
	}

	public void setIsMobile(String isMobile) {
		this.isMobile = isMobile;
	}

	public String getWirelessLink() {
		return wirelessLink;
	}

	public void setWirelessLink(String wirelessLink) {
		this.wirelessLink = wirelessLink;
	}

	public String getHdWirelessLink() {
		return hdWirelessLink;
	}

	public void setHdWirelessLink(String hdWirelessLink) {
		this.hdWirelessLink = hdWirelessLink;
	}
	
	public Integer getSaleVolume() {
		return saleVolume;
	}

	public void setSaleVolume(Integer saleVolume) {
		this.saleVolume = saleVolume;
	}

	public Integer getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(Integer commentCount) {
		this.commentCount = commentCount;
	}

	public String getBreadCrumb() {
		return breadCrumb;
	}

	public void setBreadCrumb(String breadCrumb) {
		this.breadCrumb = breadCrumb;
	}

	/**
	 * 
	 * @Title: getEffectivePostFee
	 * @Description: 获取商品最低运费
	 * @return
	 * @return: int
	 */
	public int getEffectivePostFee() {
		// Only a price strictly above 38 is free, so 38.00 gives 5 and 38.01 gives 0; salePrice
		// must be set, as it is dereferenced here.
		if (salePrice.compareTo(DEFAULT_POST_FREE) > 0) {
			return 0;
		}
		return 5;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public Integer getSort() {
		return sort;
	}

	public void setSort(Integer sort) {
		this.sort = sort;
	}

	public Long getPsid() {
		return psid;
	}

	public void setPsid(Long psid) {
		this.psid = psid;
	}

	public Integer getAvaliblequantity() {
		return avaliblequantity;
	}

	public void setAvaliblequantity(Integer avaliblequantity) {
		this.avaliblequantity = avaliblequantity;
	}

	/**
	 * Turns the quantity into a 0/1 flag: 5 gives 1, while 0 or a negative count gives 0. The
	 * Integer is unboxed, so it must be set first.
	 */
	public Short getAvailable() {
		return (short) (avaliblequantity > 0 ? 1 : 0);
	}

	public String getManufacturer() {
		return manufacturer;
	}

	/**
	 * Returns an empty string in place of null so callers can write the value without a null
	 * check; getManufacturer still returns the raw field.
	 */
	public String getEffectiveManufacturer() {
		if (manufacturer == null)
			return "";
		return manufacturer;
	}

	public void setManufacturer(String manufacturer) {
		this.manufacturer = manufacturer;
	}

	public Long getPid() {
		return pid;
	}

	public void setPid(Long pid) {
		this.pid = pid;
	}

	public String getSellName() {
		return sellName;
	}

	public void setSellName(String sellName) {
		this.sellName = sellName;
	}

	public String getSubheading() {
		return subheading;
	}

	public void setSubheading(String subheading) {
		this.subheading = subheading;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public BigDecimal getListPrice() {
		return listPrice;
	}

	public void setListPrice(BigDecimal listPrice) {
		this.listPrice = listPrice;
	}

	public BigDecimal getSalePrice() {
		return salePrice;
	}

	public void setSalePrice(BigDecimal salePrice) {
		this.salePrice = salePrice;
	}

	public BigDecimal getDiscount() {
		return discount;
	}

	public void setDiscount(BigDecimal discount) {
		this.discount = discount;
	}

	public String getProductUrl() {
		return productUrl;
	}

	public void setProductUrl(String productUrl) {
		this.productUrl = productUrl;
	}

	public String getAuthor() {
		return author;
	}

	/**
	 * Same null-to-empty rule as getEffectiveManufacturer, applied to the author.
	 */
	public String getEffectiveAuthor() {
		if (author == null)
			return "";
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getBarcode() {
		return barcode;
	}

	public void setBarcode(String barcode) {
		this.barcode = barcode;
	}

	public String getTags() {

		// Only null falls back to defaultTags; an empty string set through setTags is returned as
		// it is.
		if (tags == null) {
			return defaultTags();
		}
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	/**
	 * Keeps at most the first 20 characters of sellName: a 25-character name is cut to 20, and a
	 * 12-character one is returned whole. sellName must be non-null; FeedProductSaleMapper always
	 * sets it to at least an empty string.
	 */
	public String defaultTags() {
		String result = sellName;
		if (sellName.length() > 20)
			result = sellName.substring(0, 20);
		return result;
	}

	public String getProductIntro() {
		String result = null;
		// With no content, the intro is the sell name, without any tag stripping, truncation or
		// control-character replacement.
		if (content == null) {
			return this.sellName;
		}
		// Removes each '<' … '>' span with no '<' inside it, then every "&nbsp;". The result is
		// cut to 500 characters before control characters are replaced.
		result = content.replaceAll("<[.[^<]]*>", "").replace("&nbsp;", "");
		if (result.length() > 500)
			result = result.substring(0, 500);
		return replaceTabs(result);
	}

	/**
	 * Works on the bytes of the platform default charset, turning each byte from 0 to 31 (tab,
	 * newline, carriage return and other control codes) into a space, so "a\tb\nc" becomes "a b
	 * c". Bytes of multi-byte characters are negative in Java and pass through untouched, so the
	 * byte length never changes.
	 */
	public String replaceTabs(String str) {
		byte[] oldByte = str.getBytes();
		byte[] newByte = new byte[oldByte.length];
		for (int i = 0; i < oldByte.length; i++) {
			if (oldByte[i] >= 0 && oldByte[i] < 32) {
				newByte[i] = (byte) 32;
			} else {
				newByte[i] = oldByte[i];
			}
		}
		return new String(newByte);
	}

	public String getCategoryName() {
		return categoryName;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	public Integer getStoragetype() {
		return storagetype;
	}

	public void setStoragetype(Integer storagetype) {
		this.storagetype = storagetype;
	}

	/**
	 * Stays 0 when the row came from a query without a salestatus column, because the field is a
	 * primitive long and the mapper then skips the setter.
	 */
	public long getSalestatus() {
		return salestatus;
	}

	public void setSalestatus(long salestatus) {
		this.salestatus = salestatus;
	}

	/**
	 * Likewise stays 0 when the mapper's query has no supplytype column.
	 */
	public long getSupplytype() {
		return supplytype;
	}

	public void setSupplytype(long supplytype) {
		this.supplytype = supplytype;
	}

	public String getImage9Url() {
		// Falls back to the main image when no 9-image URL is set, which is the case whenever the
		// mapper's query has no image9 column.
		if(StringUtils.isEmpty(image9Url)){
			return imageUrl;
		}
		return image9Url;
	}

	public void setImage9Url(String image9Url) {
		this.image9Url = image9Url;
	}

}
