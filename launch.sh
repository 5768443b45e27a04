#!/bin/sh
# Starts the app: the backend stand-in (stubs/backend/server.py) on a free port, then MainActivity under
# Robolectric pointed at it; prints the texts on screen and saves target/launch.png.
# usage: ./launch.sh [deep-link-uri]   (the URI becomes the launching intent's data, ACTION_VIEW)
cd "$(dirname "$0")" && exec mvn -B --no-transfer-progress test -Dkotlin.compiler.daemon=false \
  -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false -Dlaunch.uri="$1"
