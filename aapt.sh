#!/bin/sh
# Puts the AARs' classes on the class path and links the resources with Debian's aapt: R, and the APK
# and manifest that Robolectric reads.
set -e
t=target
rm -rf $t/aars $t/gen
mkdir -p $t/aars $t/gen $t/classes/com/android/tools
res= packages=
for aar in $t/aar/*.aar; do
    d=$t/aars/$(basename $aar .aar)
    unzip -qo $aar -d $d
    unzip -qo $d/classes.jar -d $t/classes
    packages=$packages${packages:+:}$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    [ -d $d/res ] || continue
    res="$res -S $d/res"
    [ -f $d/res/values/values.xml ] && sed -i 's/<id name=\("[^"]*"\) *\/>/<item type="id" name=\1\/>/' $d/res/values/values.xml
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J $t/gen --extra-packages $packages -F $t/app.apk
javac -nowarn -d $t/classes $(find $t/gen -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$PWD/$t/app.apk" "$PWD/src/main/AndroidManifest.xml" \
    > $t/classes/com/android/tools/test_config.properties
