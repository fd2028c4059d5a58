#!/usr/bin/env bash
# Run by Maven in generate-sources (see pom.xml): unpacks the AARs that Maven copied to
# target/aars (and target/aars-test), puts their classes on the class path (target/classes,
# target/test-classes), runs Debian's aapt over src/main/res and every AAR's res to make R for
# every package, and writes Robolectric's test_config.properties.
# Usage: android-prepare.sh <basedir> <app package> <extra packages joined by ':'>
set -euo pipefail

BASE=$1
PKG=$2
EXTRA=$3
T=$BASE/target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
UNPACKED=$T/unpacked-aars

# target/classes is made anew each build: R's ids are compiled into the code, so every class that
# uses R must be compiled again when the resources change (Ant's javac only compiles changed files).
rm -rf "$UNPACKED" "$T/generated-sources/r" "$T/classes"
mkdir -p "$UNPACKED" "$T/classes" "$T/test-classes" "$T/generated-sources/r" "$T/android"

res_args=()
packages=$EXTRA

unpack() { # <aar> <classes dir>
  local aar=$1 classes=$2
  local dir=$UNPACKED/$(basename "$aar" .aar)
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$classes" -x 'META-INF/*' || true
  done
  if [ -d "$dir/res" ]; then
    # aapt v1 can't read three aapt2-era forms (BUILD-NOTES.md).
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:)#<attr \1#g' {} +
    find "$dir/res" -name '*.xml' -not -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  if [ -s "$dir/R.txt" ]; then
    local p
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && packages="$packages:$p"
  fi
}

for aar in "$T"/aars/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/classes"; done
for aar in "$T"/aars-test/*.aar; do [ -f "$aar" ] && unpack "$aar" "$T/test-classes"; done

assets=()
[ -d "$BASE/src/main/assets" ] && assets=(-A "$BASE/src/main/assets")

aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK" \
  --custom-package "$PKG" --extra-packages "$packages" \
  -J "$T/generated-sources/r" --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/android/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=$PKG
EOF
