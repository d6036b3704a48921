#!/usr/bin/env bash
# Starts PostgreSQL and the local Parse Server (detached, output in server/*.log) and waits until
# the server answers /parse/health. Installs what is missing first.
set -euo pipefail
cd "$(dirname "$0")"
command -v pg_ctlcluster >/dev/null || { apt-get update -q && apt-get install -y -q postgresql; }
[ -d node_modules/parse-server ] || npm ci --no-audit --no-fund --loglevel=error
v=$(ls /etc/postgresql | sort -n | tail -1)
pg_ctlcluster "$v" main start 2>/dev/null || true
psql_() { su postgres -c "psql -qtAc \"$1\""; }
[ "$(psql_ "SELECT 1 FROM pg_roles WHERE rolname='parse'")" = 1 ] ||
  psql_ "CREATE ROLE parse LOGIN SUPERUSER PASSWORD 'parse'"
[ "$(psql_ "SELECT 1 FROM pg_database WHERE datname='parse'")" = 1 ] ||
  psql_ "CREATE DATABASE parse OWNER parse"
curl -sf http://127.0.0.1:1337/parse/health >/dev/null && exit 0
nohup node index.js > server.log 2>&1 < /dev/null &
for i in $(seq 60); do
  curl -sf http://127.0.0.1:1337/parse/health >/dev/null && exit 0
  sleep 1
done
cat server.log; exit 1
