#!/usr/bin/env bash
# The start command: builds, starts the stub server (stubs/server) and runs the app under
# Robolectric from the manifest's launcher activity, playing the user actions of the file given
# (see README). VIDEOS and MORE_APPS choose the server's video folder and more-apps data file.
set -eu
cd "$(dirname "$0")/.."
actions=$(realpath "${1:-/dev/null}")
videos=$(realpath "${VIDEOS:-tools/demo/videos}")
more_apps=$(realpath "${MORE_APPS:-tools/demo/more_apps.json}")
work=$(mktemp -d)
mvn -q -B test-compile > "$work/build.log" 2>&1 || { cat "$work/build.log"; exit 1; }
java -cp target/classes server.StubServer --videos "$videos" --more-apps "$more_apps" --work "$work" > "$work/server.log" 2>&1 &
server=$!
trap 'kill $server 2>/dev/null' EXIT
until grep -q '^listening' "$work/server.log"; do
    kill -0 $server 2>/dev/null || { cat "$work/server.log"; exit 1; }
    sleep 0.5
done
mvn -B surefire:test -Dtest=AppRunner -Dsurefire.failIfNoSpecifiedTests=false \
    -Dapp.hosts="$work/hosts" -Dapp.jvm.args="-Djavax.net.ssl.trustStore=$work/truststore.jks -Dapp.actions=$actions -Dapp.screens=$work/screens.txt" \
    > "$work/app.log" 2>&1 || { cat "$work/screens.txt" 2>/dev/null; tail -40 "$work/app.log"; exit 1; }
cat "$work/screens.txt"
echo "-- stub server requests:"; grep '^stub server' "$work/server.log" || true
echo "-- the app's own log: $work/app.log"
