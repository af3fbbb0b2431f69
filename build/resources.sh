#!/usr/bin/env bash
# Puts every unpacked AAR's classes on the class path and compiles the app's resources with
# Debian's aapt: R for the app and each AAR package, and the .ap_ that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
out=target
mkdir -p "$out/classes/com/android/tools" "$out/generated-sources/r"
res=()
packages=()
for file in "$out"/aars/*.aar; do
  aar="${file%.aar}/"
  mkdir -p "$aar" && (cd "$aar" && jar xf "$OLDPWD/$file")
  for jar in "$aar"classes.jar "$aar"libs/*.jar; do
    [ -f "$jar" ] && (cd "$out/classes" && jar xf "$OLDPWD/$jar")
  done
  [ -d "$aar"res ] && res+=(-S "$aar"res)
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar"AndroidManifest.xml | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$out/generated-sources/r" \
  -F "$out/resources.ap_" --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > "$out/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$out/resources.ap_
android_custom_package=com.garritec.etweget
PROPS
