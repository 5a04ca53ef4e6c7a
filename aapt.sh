#!/usr/bin/env bash
# Run by Maven (generate-sources) after the AARs are copied into target/aars: joins their classes
# into target/classes, makes R for the app and every library package and the resources apk with
# Debian's aapt, and points Robolectric at that apk and the manifest.
set -euo pipefail
target=$PWD/target
res=(-S src/main/res)
packages=()
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/test-classes/com/android/tools"
for file in "$target"/aars/*.aar; do
    aar=${file%.aar}
    mkdir -p "$aar" && (cd "$aar" && jar xf "$file")
    (cd "$target/classes" && jar xf "$aar/classes.jar")
    if [ -d "$aar/res" ]; then res+=(-S "$aar/res"); fi
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J "$target/generated-sources/r" -F "$target/resources.ap_"
cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.calvetec.saver.with.battery.full.alarm.animation
EOF
