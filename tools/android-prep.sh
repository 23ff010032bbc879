#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# has copied every AAR (transitive too) to $AAR_DIR/<scope>/.
#  1. puts each AAR's classes.jar + libs/*.jar on the class path by extracting them into
#     target/classes (compile/runtime/provided AARs) or target/test-classes (test AARs)
#  2. runs aapt once: R.java for the app package, the extra packages and every AAR's package
#     (same ids everywhere) + a binary resource apk for Robolectric
#  3. writes com/android/tools/test_config.properties (what AGP writes) so Robolectric finds
#     the manifest / resource apk / assets
set -euo pipefail
: "${BASEDIR:?}" "${TARGET:?}" "${AAR_DIR:?}" "${APP_PACKAGE:?}"
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
EXTRA_PACKAGES=${EXTRA_PACKAGES:-}
MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets
GEN=$TARGET/generated-sources/r
OUT=$TARGET/android
JAR=${JAVA_HOME:+$JAVA_HOME/bin/}jar
command -v "$JAR" >/dev/null || JAR=jar

command -v aapt >/dev/null || { echo "aapt missing: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

mkdir -p "$TARGET/classes" "$TARGET/test-classes" "$GEN" "$OUT"

# ---- 1. AAR classes -> class path -------------------------------------------------------
# maven-dependency-plugin copied the AARs to $AAR_DIR/<scope>/<artifactId>-<version>.aar
extract() { # $1 = zip/jar, $2 = dest dir  (unzip if present, else the JDK's jar tool)
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && "$JAR" xf "$1"); fi
}
n=0
for aar in "$AAR_DIR"/*/*.aar; do
  [ -f "$aar" ] || continue
  scope=$(basename "$(dirname "$aar")")
  case $scope in test) dest=$TARGET/test-classes ;; *) dest=$TARGET/classes ;; esac
  x=${aar%.aar}                                  # exploded AAR dir
  [ -f "$x/.done" ] && [ "$x/.done" -nt "$aar" ] && continue
  rm -rf "$x"; extract "$aar" "$x"
  for jar in "$x"/classes.jar "$x"/libs/*.jar; do
    [ -f "$jar" ] && extract "$jar" "$dest"
  done
  rm -f "$dest/META-INF/MANIFEST.MF"
  touch "$x/.done"; n=$((n+1))
done
echo "android-prep: unpacked $n AAR(s)"

# ---- 2. aapt: R.java for all packages + resources.ap_ -------------------------------------
res_args=()
[ -d "$APP_RES" ] && res_args+=(-S "$APP_RES")     # first -S wins over the library ones
pkgs=$EXTRA_PACKAGES
r_pairs=()
for m in "$AAR_DIR"/*/*/AndroidManifest.xml; do  # every scope: test AARs may have res too
  [ -f "$m" ] || continue
  d=$(dirname "$m")
  p=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$m" | head -1)
  [ -d "$d/res" ] || continue       # no resources: its code cannot reference its R
  res_args+=(-S "$d/res")
  [ -n "$p" ] && pkgs=${pkgs:+$pkgs:}$p
  [ -n "$p" ] && [ -f "$d/R.txt" ] && r_pairs+=("$p" "$d/R.txt")
done
# aapt v1 + API 29 framework can't read some of what recent AARs contain: patch the exploded copies
fw_names=$OUT/framework-public.txt
if [ ! -s "$fw_names" ] || [ "$FRAMEWORK_RES" -nt "$fw_names" ]; then
  aapt dump resources "$FRAMEWORK_RES" \
    | sed -n 's/^ *spec resource 0x[0-9a-f]* android:\([^:]*\): flags=0x40000000.*/\1/p' > "$fw_names"
fi
to_fix=()
for ((i=1; i<${#res_args[@]}; i+=2)); do
  d=${res_args[$i]}
  [ "$d" = "$APP_RES" ] && continue
  [ -f "$d/../.resfixed" ] || to_fix+=("$d")
done
if [ ${#to_fix[@]} -gt 0 ]; then
  python3 "$BASEDIR/tools/aar-res-fix.py" "$fw_names" "${FRAMEWORK_API:-29}" "${to_fix[@]}"
  for d in "${to_fix[@]}"; do touch "$d/../.resfixed"; done
fi

asset_args=()
[ -d "$APP_ASSETS" ] && asset_args+=(-A "$APP_ASSETS")

rm -rf "$GEN" && mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$pkgs" \
  -J "$GEN" -F "$OUT/resources.ap_"
# ButterKnife's R2 for com.netease.nim.uikit: the same ids as its R
u=$GEN/com/netease/nim/uikit
[ -f "$u/R.java" ] && sed 's/public final class R /public final class R2 /' "$u/R.java" > "$u/R2.java"
# a library's R only needs the symbols in its R.txt: ~20x less Java to compile
[ ${#r_pairs[@]} -gt 0 ] && python3 "$BASEDIR/tools/r-filter.py" "$GEN" "${r_pairs[@]}"
echo "android-prep: aapt made R for $APP_PACKAGE${pkgs:+:$pkgs} ($(( ${#res_args[@]} / 2 )) res dirs)"

# ---- 3. tell Robolectric where the manifest / resources are ---------------------------------
cfg=$TARGET/test-classes/com/android/tools
mkdir -p "$cfg" "$OUT/assets"
cat > "$cfg/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_merged_resources=$APP_RES
android_merged_assets=$( [ -d "$APP_ASSETS" ] && echo "$APP_ASSETS" || echo "$OUT/assets")
android_resource_apk=$OUT/resources.ap_
android_custom_package=$APP_PACKAGE
EOF
