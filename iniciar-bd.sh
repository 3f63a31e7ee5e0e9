#!/bin/sh
# Starts a PostgreSQL server on localhost:5432 for the library, installing Debian's postgresql where
# it is missing, and makes the user and databases of conexion.properties (empresas, and
# empresas_prueba for the tests) with the tables of empresas.sql. Safe to run again.
set -e
cd "$(dirname "$0")"
SU=; [ "$(id -u)" = 0 ] || SU=sudo
if ! ls /usr/lib/postgresql/*/bin/initdb >/dev/null 2>&1; then
    $SU apt-get update
    DEBIAN_FRONTEND=noninteractive $SU apt-get install -y postgresql
fi
BIN=$(ls -d /usr/lib/postgresql/*/bin | sort -V | tail -n 1)
DATOS=/var/lib/postgresql/empresas
como_postgres() { $SU su postgres -s /bin/sh -c "$*"; }
$SU mkdir -p /var/run/postgresql "$DATOS"
$SU chown postgres /var/run/postgresql "$DATOS"
[ -f "$DATOS/PG_VERSION" ] ||
    como_postgres "$BIN/initdb -D $DATOS -U postgres --auth-local=peer --auth-host=scram-sha-256"
if ! $BIN/pg_isready -q -h localhost -p 5432; then
    # No server answers, so lock files are left by one that ended without pg_ctl, whatever process
    # holds their PID by now.
    $SU rm -f "$DATOS/postmaster.pid" /var/run/postgresql/.s.PGSQL.5432.lock
    como_postgres "$BIN/pg_ctl -D $DATOS -l $DATOS/servidor.log -w start" || { $SU tail "$DATOS/servidor.log"; exit 1; }
fi
como_postgres "psql -qtAc \"select 1 from pg_roles where rolname='empresas'\"" | grep -q 1 ||
    como_postgres "psql -qc \"create role empresas login password 'empresas'\""
for BASE in empresas empresas_prueba; do
    como_postgres "psql -qtAc \"select 1 from pg_database where datname='$BASE'\"" | grep -q 1 ||
        como_postgres "createdb -O empresas $BASE"
    PGPASSWORD=empresas PGOPTIONS='-c client_min_messages=warning' psql -q -h localhost -U empresas -d $BASE -f src/main/resources/empresas.sql
done
