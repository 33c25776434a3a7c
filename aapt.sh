#!/bin/bash
# Run by Maven: unpacks the AARs in target/aar onto the class paths; aapt writes R and resources.ap_.
set -e
cd "$(dirname "$0")"
res= pkgs=
for aar in target/aar/*/*.aar; do
  dir=${aar%.aar}; rm -rf "$dir"; unzip -q "$aar" -d "$dir"
  out=target/classes
  case $aar in
    */test/*) out=target/test-classes ;;
    *) [ -d "$dir/res" ] && res="$res -S $dir/res"
       pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")" ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $out
  done
done
rm -f target/classes/module-info.class target/test-classes/module-info.class
# aapt v1 reads no <id name="x"/>, which aapt2 writes
find target/aar -path '*/res/values*' -name '*.xml' -exec sed -i 's/<id name=/<item type="id" name=/g' {} +
mkdir -p target/generated-sources/r target/test-classes/com/android/tools
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res $res \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r -F target/resources.ap_ \
  --extra-packages "${pkgs#:}"
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" \
  "$PWD/target/resources.ap_" > target/test-classes/com/android/tools/test_config.properties
