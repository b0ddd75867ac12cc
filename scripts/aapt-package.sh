#!/usr/bin/env bash
# Runs in generate-sources (maven-antrun-plugin), after maven-dependency-plugin:build-classpath
# listed the resolved AARs in Maven's order in target/aar/main.txt and target/aar/test.txt.
#  1. unzips each AAR into target/aar/{main,test}/<artifactId>-<version>/ and its classes.jar
#     (and libs/*.jar) into target/classes (test-only AARs: target/test-classes), so that
#     javac, kotlinc, surefire and exec see them;
#  2. compiles the app's res/ plus every AAR's res/ with aapt v1 (Debian's `aapt`), writing
#     target/generated-sources/r/**/R.java  (com.example.app.R and one R per AAR package),
#     target/resources.ap_                  (binary resources + manifest: what Robolectric loads),
#     target/test-classes/com/android/tools/test_config.properties (where Robolectric finds them).
set -euo pipefail
cd "$(dirname "$0")/.."
BASE=$PWD
T=$BASE/target
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
APP_PKG=com.chat.pickzon
MANIFEST=$BASE/src/main/AndroidManifest.xml
GEN=$T/generated-sources/r
APK=$T/resources.ap_

command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
includes=()
# Optional shim for AARs built against API 30+ (android:lStar, @android:color/system_*, ...):
# a stub "android" package with the public resources of android-all (API 35) that the API 29
# framework-res.apk lacks, at their real ids. aapt must see it before framework-res.apk.
if [ "${FRAMEWORK_EXT:-false}" = true ]; then
  [ -f "${ANDROID_ALL_JAR:-}" ] || { echo "FRAMEWORK_EXT=true needs ANDROID_ALL_JAR" >&2; exit 1; }
  ext=$T/framework-ext
  if [ ! -f "$ext/framework-ext.apk" ]; then
    rm -rf "$ext" && mkdir -p "$ext"
    first_fw=${FRAMEWORK_RES%%:*}
    aapt dump resources "$first_fw" 2>/dev/null \
      | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([^:]*\):.*/\1/p' | sort -u > "$ext/known.txt"
    java "$BASE/scripts/FrameworkExt.java" "$ANDROID_ALL_JAR" "$ext/known.txt" "$ext/res"
    echo '<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="android" />' > "$ext/AndroidManifest.xml"
    aapt package -f -x -M "$ext/AndroidManifest.xml" -S "$ext/res" -F "$ext/framework-ext.apk"
  fi
  includes+=(-I "$ext/framework-ext.apk")
fi
IFS=: read -ra fw <<< "$FRAMEWORK_RES"
for f in "${fw[@]}"; do
  [ -f "$f" ] || { echo "$f not found (apt-get install -y android-framework-res?)" >&2; exit 1; }
  includes+=(-I "$f")
done

rm -rf "$GEN" && mkdir -p "$GEN"

# aapt v1 rejects some things that aapt2-built AARs contain; rewrite them to aapt v1's dialect:
#  <id name="x"/>                        -> <item type="id" name="x"/>    (lifecycle, savedstate)
#  <attr format="float" name="android:a"/> in a declare-styleable        (constraintlayout 2.x)
#                                        -> <attr name="android:a"/>      (v1: "already defined")
#  <dimen name="d">30%</dimen>            -> <item name="d" type="dimen">30%</item> (material 1.6+)
#  a layout's forward reference "@id/x" to an id declared further down -> "@+id/x" (material)
#  <macro name="m">?attr/a</macro> (material 1.6+): "@macro/m" is replaced by "?attr/a" everywhere
patch_res() {
  local f
  [ -d "$1/res" ] || return 0
  if grep -rqs '<macro ' "$1"/res/values*/; then
    perl -0777 -i -pe '
      BEGIN { for my $v (glob(shift(@ARGV) . "/res/values*/*.xml")) { local $/; open my $h, "<", $v or die; my $t = <$h>;
              while ($t =~ m{<macro name="([^"]+)"[^>]*>([^<]*)</macro>}g) { $m{$1} = $2 } } }
      s{<macro name="[^"]+"[^>]*>[^<]*</macro>\s*}{}g; s{\@macro/([A-Za-z0-9_.]+)}{exists $m{$1} ? $m{$1} : die "no macro $1"}ge;
    ' "$1" $(grep -rls -e '@macro/' -e '<macro ' "$1/res")
  fi
  for f in "$1"/res/values*/*.xml; do
    [ -f "$f" ] || continue
    sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
      -e 's#<dimen name="([^"]*)">([0-9.]+%p?)</dimen>#<item name="\1" type="dimen">\2</item>#g' \
      "$f"
  done
  for f in "$1"/res/*/*.xml; do
    [ -f "$f" ] || continue
    case "$f" in */res/values*) continue ;; esac
    sed -i -e 's#"@id/#"@+id/#g' "$f"
  done
}

dirs=()
unpack() { # $1 = list file, $2 = dir for the unpacked AARs, $3 = class output dir; fills dirs[]
  local list=$1 dir=$2 classes=$3 aar d j
  dirs=()
  mkdir -p "$dir" "$classes"
  [ -s "$list" ] || return 0
  IFS=: read -ra aars < "$list" || true
  for aar in "${aars[@]}"; do
    [ -n "$aar" ] || continue
    d="$dir/$(basename "$aar" .aar)"
    if [ ! -f "$d/.done" ]; then
      rm -rf "$d" && unzip -qo "$aar" -d "$d"
      for j in "$d/classes.jar" "$d"/libs/*.jar; do
        # exit 11 = nothing left after -x (a classes.jar with only META-INF, e.g. *-ktx shells)
        if [ -f "$j" ]; then unzip -qo "$j" -d "$classes" -x 'META-INF/*' 2>/dev/null || [ $? -eq 11 ]; fi
        # Kotlin finds top-level functions (viewModelScope, lifecycleScope) through these
        if [ -f "$j" ]; then unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$classes" 2>/dev/null || [ $? -eq 11 ]; fi
      done
      patch_res "$d"
      touch "$d/.done"
    fi
    dirs+=("$d")
  done
}
# build-classpath's excludeScope does not drop compile-scope AARs from the test list: subtract them
tr ':' '\n' < "$T/aar/test.txt" | grep -vxF -f <(tr ':' '\n' < "$T/aar/main.txt") | paste -sd: - > "$T/aar/test-only.txt" || true
unpack "$T/aar/test-only.txt" "$T/aar/test" "$T/test-classes"
unpack "$T/aar/main.txt" "$T/aar/main" "$T/classes"

# The app's res first: with several -S, aapt lets the first one win. The AARs follow in
# Maven's order (declared first, their dependencies later), so a library overrides what it builds on.
res=(-S "$BASE/src/main/res")
# the app's assets (fonts opened with Typeface.createFromAsset) go into the APK Robolectric loads
assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")
pkgs=()
declare -A rtxt
for d in "${dirs[@]}"; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
  if [ -s "$d/R.txt" ]; then
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && [ "$pkg" != "$APP_PKG" ] && pkgs+=("$pkg") && rtxt["$pkg"]+=" $d/R.txt"
  fi
done

aapt package -f -m \
  --auto-add-overlay \
  -M "$MANIFEST" \
  "${includes[@]}" \
  "${res[@]}" \
  "${assets[@]}" \
  -J "$GEN" \
  --custom-package "$APP_PKG" \
  --output-text-symbols "$T" \
  -F "$APK" 2> "$T/aapt.log" \
  || { grep -v "^ResourceType W" "$T/aapt.log" >&2; exit 1; }
# with the shim, aapt v1 warns ("ResourceType W ... beyond type entryCount") about framework-res
# entries outside the stub's smaller type tables: harmless, kept in target/aapt.log
grep -v "^ResourceType W" "$T/aapt.log" >&2 || true

# One R class per AAR package, holding only the symbols of that AAR's R.txt (what its classes were
# compiled against) with the app's final ids from target/R.txt. (aapt's --extra-packages would give
# every package a copy of all ~10k ids: 27 R.java files, 53 MB, +5 s of javac.)
for pkg in $(printf '%s\n' "${pkgs[@]}" | sort -u); do
  out="$GEN/${pkg//.//}/R.java"
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $4; for (i = 5; i <= NF; i++) v = v " " $i; val[k] = v; kind[k] = $1; next }
    { k = $2 " " $3; if ((k in val) && !(k in seen)) { seen[k] = 1; n[$2]++; decl[$2, n[$2]] = "    public static final " kind[k] " " $3 " = " val[k] ";" } }
    END {
      print "/* Generated by scripts/aapt-package.sh from the AAR R.txt and the app ids. */"
      print "package " pkg ";\n\npublic final class R {"
      for (t in n) { print "  public static final class " t " {"; for (i = 1; i <= n[t]; i++) print "  " decl[t, i]; print "  }" }
      print "}"
    }' "$T/R.txt" ${rtxt[$pkg]} > "$out"
done

cfg=$T/test-classes/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
echo "aapt: $((${#res[@]} / 2)) res dirs, R classes for $APP_PKG and $(printf '%s\n' "${pkgs[@]}" | sort -u | wc -l) library packages -> $APK"
