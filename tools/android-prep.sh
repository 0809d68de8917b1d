#!/usr/bin/env bash
# Run by exec-maven-plugin in generate-sources (see pom.xml), after
# maven-dependency-plugin has copied every AAR into $ANDROID_DIR/aar-files/.
#  1. unzips each AAR into $ANDROID_DIR/aars/<name>/ and its classes.jar
#     (and libs/*.jar) into target/classes, so the library classes are on the
#     compile and the test class path;
#  2. runs Debian's aapt over the app's res/ plus every AAR's res/, writing
#     R.java for the app package and for each library package (--extra-packages)
#     into $ANDROID_DIR/r-src and the packaged resources into
#     $ANDROID_DIR/resources.ap_ (read by Robolectric, see test_config.properties).
set -euo pipefail

MANIFEST=$1      # src/main/AndroidManifest.xml
APP_RES=$2       # src/main/res
ANDROID_DIR=$3   # target/android
CLASSES=$4       # target/classes
FRAMEWORK=$5     # /usr/share/android-framework-res/framework-res.apk
APP_ASSETS=${6:-}  # src/main/assets (optional; packed into resources.ap_ when it exists)

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK not found: apt-get install -y android-framework-res" >&2; exit 1; }

AARS=$ANDROID_DIR/aars
RSRC=$ANDROID_DIR/r-src
mkdir -p "$CLASSES" "$AARS"

unzip_to() { # archive dir
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2"
  else # JDK fallback (slower: one JVM per archive)
    (cd "$2" && jar xf "$1")
  fi
}

res_args=()
packages=()
for aar in "$ANDROID_DIR"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  d=$AARS/$name
  # unzip once per AAR (again if the AAR changed or target/classes was wiped)
  if [ ! -e "$d/.done" ] || [ "$aar" -nt "$d/.done" ] || [ ! -e "$CLASSES/.aar-classes" ]; then
    rm -rf "$d"
    unzip_to "$aar" "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip_to "$j" "$CLASSES"; fi
    done
    touch "$d/.done"
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  has_res=no
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    has_res=yes
    res_args+=(-S "$d/res")
  fi
  # a library needs its own R class if it declares resources (R.txt) or ships res/
  if [ -s "$d/R.txt" ] || [ $has_res = yes ]; then packages+=("$pkg"); fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF"   # the libraries' jar manifests are not ours
touch "$CLASSES/.aar-classes"

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)

asset_args=()
if [ -n "$APP_ASSETS" ] && [ -d "$APP_ASSETS" ]; then asset_args=(-A "$APP_ASSETS"); fi

rm -rf "$RSRC" && mkdir -p "$RSRC"
# The app's res/ comes first: with several -S the first match wins; the
# libraries' res/ are overlays, --auto-add-overlay adds what only they define.
aapt package -f -m --auto-add-overlay \
  -M "$MANIFEST" \
  -I "$FRAMEWORK" \
  -S "$APP_RES" "${res_args[@]}" \
  "${asset_args[@]}" \
  --extra-packages "$extra" \
  -J "$RSRC" \
  -F "$ANDROID_DIR/resources.ap_"

echo "android-prep: R for the app + $(echo "$extra" | tr ':' '\n' | wc -l) library packages; resources.ap_ $(stat -c %s "$ANDROID_DIR/resources.ap_") bytes"
