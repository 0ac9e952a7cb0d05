#!/usr/bin/env bash
# The sources the build compiles, copied to target/app-src: src/main/java and stubs/android,
# less the first-commit files that build/excluded.txt lists (each named in the README with why).
# usage: app-sources.sh <basedir> <build dir>
set -euo pipefail
BASE=$1 OUT=$2
rm -rf "$OUT/app-src" && mkdir -p "$OUT/app-src"
for d in src/main/java stubs/android; do
  if [ -d "$BASE/$d" ]; then cp -a "$BASE/$d/." "$OUT/app-src/"; fi
done
sed -e 's/#.*//' "$BASE/build/excluded.txt" | while read -r f; do
  if [ -n "$f" ]; then rm -f "$OUT/app-src/$f"; fi
done
