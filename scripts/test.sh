#!/usr/bin/env bash
# Builds and runs the tests on a clean checkout, with MariaDB installed and started first.
set -euo pipefail
cd "$(dirname "$0")/.."
bash scripts/setup.sh
mvn -B test
