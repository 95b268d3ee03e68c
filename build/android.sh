#!/bin/sh
# Build step that Maven runs before compiling: unpacks every AAR named in target/aars.txt,
# puts its classes on the class path (target/classes), and compiles the app's resources together
# with the libraries' through Debian's aapt, which writes R for the app and for each library.
set -e
T=${T:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aars $T/classes $T/generated-sources/r $T/classes/com/android/tools
RES="-S src/main/res"
ASSETS=""
[ -d src/main/assets ] && ASSETS="-A src/main/assets"
PACKAGES=""
for aar in $(tr ':' '\n' < $T/aars.txt); do
  dir=$T/aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d $T/classes
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -q -o "$jar" -d $T/classes; done
    # aapt v1 does not know aapt2's <id name="..."/> shorthand.
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES="$RES -S $dir/res"
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    PACKAGES="$PACKAGES${PACKAGES:+:}$pkg"
  fi
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml $RES \
  $ASSETS -I $FRAMEWORK -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$PACKAGES"
cat > $T/classes/com/android/tools/test_config.properties <<PROPS
android_resource_apk=$(pwd)/$T/resources.ap_
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_merged_assets=$(pwd)/src/main/assets
android_custom_package=com.ixrolix.awax
PROPS
