#!/bin/sh
# Starts the app: the backend stand-in (stubs/backend/server.py) on a free port, then MainActivity under
# Robolectric pointed at it; prints the texts on screen and saves target/launch.png.
# usage: ./launch.sh [--signed-in] [deep-link-uri]
#   --signed-in: first signs in as the seeded wallet (WalletConnect stand-in), then starts the app again, signed in
#   deep-link-uri: becomes the launching intent's data (ACTION_VIEW)
signin=
if [ "$1" = "--signed-in" ]; then signin=true; shift; fi
cd "$(dirname "$0")" && exec mvn -B --no-transfer-progress test -Dkotlin.compiler.daemon=false \
  -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.uri="$1" -Dlaunch.signin="$signin"
