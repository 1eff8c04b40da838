#!/usr/bin/env bash
# Prepares this machine for the jobs: installs Debian's mariadb-server where missing, starts it,
# creates the database feed and its user, loads the schema and the stand-ins' tables, and makes
# the output directories that conf/feed.properties and the agent settings name.
set -euo pipefail
cd "$(dirname "$0")/.."

if ! dpkg -s mariadb-server >/dev/null 2>&1; then
	apt-get update -qq
	DEBIAN_FRONTEND=noninteractive apt-get install -y -qq mariadb-server
fi
if ! mariadb-admin ping --silent >/dev/null 2>&1; then
	service mariadb start || service mysql start
fi
for i in $(seq 1 30); do mariadb-admin ping --silent >/dev/null 2>&1 && break; sleep 1; done

mariadb <<'SQL'
CREATE DATABASE IF NOT EXISTS feed DEFAULT CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS 'feed'@'localhost' IDENTIFIED BY 'feed';
GRANT ALL PRIVILEGES ON feed.* TO 'feed'@'localhost';
SQL
mariadb feed < src/main/resources/schema.sql
mariadb feed < stubs/system_config.sql

mkdir -p output/etao/items output/etao/increment output/douban/items output/agent/items \
	output/shop/all/items output/shop/book/items output/shop/increment/items
