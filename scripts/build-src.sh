#!/usr/bin/env bash
# Runs in generate-sources, before aapt: copies src/main/java and stubs/ (less stubs/server) into target/build-src,
# leaving out what build-excludes.txt lists (files that don't compile yet). kotlinc and javac
# compile target/build-src. In build-excludes.txt a line is a path under src/main/java (a file,
# or a folder ending in /); '#' starts a comment, which says why the lines below it are out.
set -euo pipefail
cd "$(dirname "$0")/.."
OUT=target/build-src
rm -rf "$OUT" && mkdir -p "$OUT"
cp -a src/main/java/. "$OUT"/
[ -d stubs ] && cp -a stubs/. "$OUT"/ && rm -rf "$OUT/server"  # stubs/server is the test-side server replacement
sed -e 's/#.*//' -e 's/[[:space:]]*$//' build-excludes.txt | while read -r p; do
  [ -n "$p" ] || continue
  rm -rf "${OUT:?}/$p"
done
find "$OUT" -type d -empty -delete
# When the set of files changed, classes of files that left the build would stay in target/classes
# and hide errors: start target/classes again (aapt-package.sh then unzips the AAR classes anew).
(cd "$OUT" && find . -type f | sort) > target/build-src.list.new
if ! cmp -s target/build-src.list.new target/build-src.list; then
  rm -rf target/classes target/maven-status && rm -f target/aar/main/*/.done
fi
mv target/build-src.list.new target/build-src.list
echo "build-src: $(find "$OUT" -name '*.java' | wc -l) Java and $(find "$OUT" -name '*.kt' | wc -l) Kotlin files"
