#!/usr/bin/env bash
# dev-time: compile the app module only (android-deps installed) and list the Kotlin/Java errors once each
cd "$(dirname "$0")/.." && rm -rf app/target/classes && mvn -B -o compile -pl app "$@" > /tmp/c.log 2>&1
grep -E '^\[ERROR\] (file:|/)' /tmp/c.log | sed -E 's|file://[^ ]*/src-main/||; s|/[^ ]*/src-main/||' | sort -u > /tmp/errs.txt
grep -q 'BUILD SUCCESS' /tmp/c.log && echo BUILD SUCCESS || { wc -l < /tmp/errs.txt; grep -m3 -E 'BUILD FAILURE|aapt|Exception' /tmp/c.log; }
