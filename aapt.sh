#!/usr/bin/env bash
# Unpacks the AARs that the build copied to target/aar: their classes into target/classes, their res to
# Debian's aapt, which writes R (target/r) and the resource package target/app.ap_ that Robolectric reads.
set -e
cd target
res="-S ../src/main/res"
for a in aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ ! -f "$j" ] || unzip -qo "$j" -d classes; done
  [ -d "$d/res" ] || continue
  # Debian's aapt is v1: it takes no <id> tag, and its framework (API 29) has no android:lStar
  find "$d/res" -name '*.xml' -exec sed -i -e 's/<id name=/<item type="id" name=/' \
    -e 's/<attr name="android:lStar"\/>/<attr name="android_lStar" format="float"\/>/' {} +
  res="$res -S $d/res"
done
mkdir -p r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml $res -J r -F app.ap_ \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages androidx.activity:androidx.appcompat:\
androidx.appcompat.resources:androidx.core:androidx.fragment:androidx.lifecycle.runtime:\
androidx.lifecycle.viewmodel:androidx.savedstate:androidx.startup
