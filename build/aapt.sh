#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aar-files into target/aars/<name>, puts its
# classes.jar's classes into target/classes (so they are on the compile and test class path),
# then runs Debian's aapt over the app's resources and every AAR's res/: it writes R.java for
# com.tencent.intoo and each extra package, and the binary resource package (resources.ap_)
# that Robolectric reads through test_config.properties.
set -euo pipefail
target=$(cd "$1" && pwd) framework=$2 packages=$3
mkdir -p "$target/aars" "$target/classes" "$target/generated-sources/r"
for aar in "$target"/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aars/$name"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    [ -f "$dir/classes.jar" ] && (cd "$target/classes" && jar xf "$dir/classes.jar" && rm -rf META-INF)
  fi
done
res_args=(-S src/main/res)
for r in "$target"/aars/*/res; do
  [ -d "$r" ] && res_args+=(-S "$r")
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" \
  --extra-packages "$packages" -F "$target/resources.ap_"
mkdir -p "$target/classes/com/android/tools"
cat > "$target/classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.tencent.intoo
PROPS
