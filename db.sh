#!/bin/bash
# Installs Firebird 3 (Debian), opens it to Jaybird 2.1 (legacy auth) and creates the
# application database FRESH from src/main/resources/db/{schema,seed}.sql. Run as root.
set -e

DB_USER=SYSDBA
DB_PASS=masterkey
DB_FILE=/var/lib/firebird/3.0/data/framework.fdb
DB_CHARSET=UTF8
CONF=/etc/firebird/3.0/firebird.conf
SEC_DB=/var/lib/firebird/3.0/system/security3.fdb
RUN_DIR=/var/run/firebird3.0
HERE="$(cd "$(dirname "$0")" && pwd)"
SQL_DIR="$HERE/src/main/resources/db"

port_open() { (exec 3<>/dev/tcp/127.0.0.1/3050) 2>/dev/null; }
as_fb() { runuser -u firebird -- "$@"; }

# 1. Install the server (postinst may not start it: policy-rc.d / no systemd).
if ! dpkg -s firebird3.0-server >/dev/null 2>&1 || ! command -v isql-fb >/dev/null; then
    apt-get update
    echo "firebird3.0-server shared/firebird/sysdba_password/first_install password $DB_PASS" | debconf-set-selections
    DEBIAN_FRONTEND=noninteractive apt-get install -y -q firebird3.0-server
fi

# 2. firebird.conf: let Jaybird 2.1 in (legacy auth, no mandatory wire crypt).
set_conf() {
    if grep -qE "^[[:space:]]*$1[[:space:]]*=" "$CONF"; then
        sed -i -E "s|^[[:space:]]*$1[[:space:]]*=.*|$1 = $2|" "$CONF"
    else
        echo "$1 = $2" >> "$CONF"
    fi
}
before=$(md5sum < "$CONF")
set_conf AuthServer "Srp, Legacy_Auth"
set_conf UserManager "Srp, Legacy_UserManager"
set_conf WireCrypt Enabled
[ "$before" = "$(md5sum < "$CONF")" ] && conf_changed=0 || conf_changed=1

# 3. SYSDBA with our password in both user managers: through the running server when it has the
#    current config and lets us into the old database; otherwise stop it and use embedded access.
USERS_SQL="create or alter user $DB_USER password '$DB_PASS' using plugin Srp;
create or alter user $DB_USER password '$DB_PASS' using plugin Legacy_UserManager;
commit;"
if port_open && [ $conf_changed = 0 ] && [ -e "$DB_FILE" ] \
   && echo "$USERS_SQL" | isql-fb -q -bail -user $DB_USER -password $DB_PASS "localhost:$DB_FILE" >/dev/null 2>&1; then
    :
else
    if pidof fbguard >/dev/null || pidof firebird >/dev/null; then
        start-stop-daemon --stop --quiet --oknodo --retry 10 --exec /usr/sbin/fbguard
        start-stop-daemon --stop --quiet --oknodo --retry 15 --exec /usr/sbin/firebird
    fi
    echo "$USERS_SQL" | as_fb isql-fb -q -bail -user $DB_USER "$SEC_DB"
fi

# 4. Start the server (fbguard as user firebird) and wait for port 3050.
if ! pidof fbguard >/dev/null; then
    mkdir -p $RUN_DIR && chown firebird:firebird $RUN_DIR && chmod 0770 $RUN_DIR
    start-stop-daemon --start --quiet --chuid firebird --exec /usr/sbin/fbguard -- \
        -daemon -forever -pidfile $RUN_DIR/firebird.pid
fi
for i in $(seq 1 60); do port_open && break; sleep 0.5; done
port_open || { echo "Firebird does not answer on port 3050" >&2; exit 1; }

# 5. Database: drop the old one, create it, load schema and seed.
ISQL="isql-fb -q -bail -user $DB_USER -password $DB_PASS"
if [ -e "$DB_FILE" ]; then
    if echo "select 1 from rdb\$database;" | $ISQL "localhost:$DB_FILE" >/dev/null 2>&1; then
        # Cut other attachments (e.g. a running application), then drop.
        for i in 1 2 3 4 5; do
            echo "delete from mon\$attachments where mon\$attachment_id <> current_connection;
                  commit; drop database;" | $ISQL "localhost:$DB_FILE" 2>/dev/null && break
            sleep 1
        done
        [ ! -e "$DB_FILE" ] || { echo "Cannot drop $DB_FILE" >&2; exit 1; }
    else
        rm -f "$DB_FILE"    # not a database the server can open
    fi
fi
echo "create database 'localhost:$DB_FILE' user '$DB_USER' password '$DB_PASS'
      page_size 8192 default character set $DB_CHARSET;" | $ISQL
$ISQL -ch $DB_CHARSET -i "$SQL_DIR/schema.sql" "localhost:$DB_FILE"
$ISQL -ch $DB_CHARSET -i "$SQL_DIR/seed.sql" "localhost:$DB_FILE"
mkdir -p /tmp/framework/diagramas    # PATH_DIAGRAMA_WF of seed.sql
echo "Database ready: localhost/3050:$DB_FILE (user $DB_USER, charset $DB_CHARSET)"
