-- The shop's product tables that the feed reads, for MariaDB.
CREATE TABLE IF NOT EXISTS category (
	id BIGINT PRIMARY KEY,
	code VARCHAR(100) NOT NULL,
	name VARCHAR(200),
	fullname VARCHAR(500),
	available TINYINT NOT NULL DEFAULT 1
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product (
	id BIGINT PRIMARY KEY,
	name VARCHAR(500)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product_sale (
	id BIGINT PRIMARY KEY,
	sellname VARCHAR(500),
	updatetime DATETIME
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product_category (
	product BIGINT NOT NULL,
	category BIGINT NOT NULL,
	PRIMARY KEY (product, category)
) DEFAULT CHARSET=utf8mb4;

CREATE TABLE IF NOT EXISTS product_image (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	product BIGINT NOT NULL,
	url VARCHAR(500),
	type INT NOT NULL,
	KEY product_type (product, type)
) DEFAULT CHARSET=utf8mb4;

-- One row a product sale (psid) of a product (pid); the SQL names the index psid.
CREATE TABLE IF NOT EXISTS search_index (
	psid BIGINT NOT NULL,
	pid BIGINT NOT NULL,
	sort INT,
	name VARCHAR(500),
	content TEXT,
	totalsale INT,
	totalcomment INT,
	avaliblequantity INT,
	manufacturer VARCHAR(200),
	imageurl VARCHAR(500),
	author VARCHAR(200),
	listprice DECIMAL(12,2),
	saleprice DECIMAL(12,2),
	producturl VARCHAR(500),
	barcode VARCHAR(50),
	storagetype INT,
	salestatus BIGINT,
	supplytype BIGINT,
	UNIQUE KEY psid (psid),
	KEY pid (pid)
) DEFAULT CHARSET=utf8mb4;
