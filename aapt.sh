#!/bin/sh
set -e
mvn -q dependency:copy-dependencies -DincludeTypes=aar
cd target
mkdir -p aars gen classes/com/android/tools
res= packages=
for aar in dependency/*; do
    d=aars/${aar#*/}
    unzip -qo $aar -d $d
    unzip -qo $d/classes.jar -d classes
    packages=$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml)
    [ -d $d/res ] && res="$res -S $d/res"
done
find aars -name values.xml -exec sed -i 's/<id /<item type="id" /' {} +
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res $res -A ../src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk -J gen --extra-packages ${packages#:} -F app.apk
javac -d classes $(find gen -name R.java)
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' $PWD/app.apk $PWD/../src/main/AndroidManifest.xml \
    > classes/com/android/tools/test_config.properties
