#!/bin/bash
# Links the app's resources with those of its AAR libraries through Debian's aapt: R for every
# package, the resource APK and the config that Robolectric reads. The AARs' classes join target/classes.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar
mkdir -p $t/aar $t/classes $t/generated-sources/r $t/test-classes/com/android/tools
res=() pkgs=()
for f in $t/aars/*.aar; do
  d=$t/aar/$(basename "$f" .aar)
  unzip -qo "$f" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
  if [ -d "$d/res" ]; then res+=(-S "$d/res"); fi
  pkgs+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")" -I /usr/share/android-framework-res/framework-res.apk \
  -J $t/generated-sources/r -F $t/resources.ap_
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.dravozo.whatsappstatus\n' \
  "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
