#!/usr/bin/env bash
# The start command: runs the app under Robolectric (its host) with the server stand-in, doing the
# given steps; prints what each screen shows and writes app/target/start/step-N.png.
# usage: tools/start.sh ['tap:Login' 'type:student1' 'back' 'wait:500' 'web:URL' 'push:key=value,...' ...]
set -euo pipefail
cd "$(dirname "$0")/.."
steps=$(printf '%s;;' "$@")
mvn -B -q test -pl app -am -Dtest=StartCommand -Dsurefire.failIfNoSpecifiedTests=false \
  -Dstart.steps="$steps" -Dstart.out="$PWD/app/target/start" -DtrimStackTrace=false \
  -Dsurefire.printSummary=false 2>&1 | grep -v '^\[INFO\]\|WARNING: \|^$' || true
