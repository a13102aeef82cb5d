#!/bin/bash
# Makes R (app, com.mrmo.mandroidlib and each AAR's package) and the resource APK with Debian's aapt;
# "prune" drops the ButterKnife bindings that src/main/java holds already.
set -e
T=target
if [ "$1" = prune ]; then
  (cd src/main/java && find . -name '*_ViewBinding.java') | while read -r f; do rm -f "$T/generated-sources/bk/$f"; done
  exit 0
fi
mkdir -p $T/generated-sources/r $T/classes
S=""; P="com.mrmo.mandroidlib"
for f in $T/aar/*.aar; do
  d=${f%.aar}; rm -rf $d; mkdir -p $d; (cd $d && unzip -qo ../$(basename $f))
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../aar/$(basename $d)/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  [ -d $d/res ] && S="$S -S $d/res"
  P="$P:$(sed -nE 's/.*package="([^"]+)".*/\1/p' $d/AndroidManifest.xml | head -1)"
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  --extra-packages "$P" -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r -F $T/resources.ap_
mkdir -p $T/test-classes/com/android/tools
for f in $T/test-aar/*.aar; do unzip -p $f classes.jar > $T/test-aar/c.jar; (cd $T/test-classes && unzip -qo ../test-aar/c.jar); done
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_resources=src/main/res
android_merged_assets=src/main/assets
android_resource_apk=$T/resources.ap_
P
