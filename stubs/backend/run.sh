#!/bin/sh
# Part of the backend stand-in (stubs/backend): compiles this folder alone and runs the server in the
# foreground. Usage: stubs/backend/run.sh [port]   (default 18080, the port of URLS.BASE_URL's default
# http://127.0.0.1:18080/; the app reads -Dcloudcharge.base.url to point elsewhere).
set -e
HERE=$(cd "$(dirname "$0")" && pwd)
REPO="${M2_REPO:-$HOME/.m2/repository}"
CP="$REPO/com/google/code/gson/gson/2.10.1/gson-2.10.1.jar:$REPO/org/nanohttpd/nanohttpd/2.3.1/nanohttpd-2.3.1.jar"
OUT="${BACKEND_CLASSES:-${TMPDIR:-/tmp}/backend-standin-classes}"
rm -rf "$OUT" && mkdir -p "$OUT/backend"
javac -encoding UTF-8 -d "$OUT" -cp "$CP" $(find "$HERE/java" -name '*.java')
cp "$HERE"/data/* "$OUT/backend/"
exec java -Djava.awt.headless=true -cp "$OUT:$CP" standin.backend.BackendServer "$@"
