#!/bin/bash
# Unpacks the AAR dependencies onto the class path and makes R and the resource apk with aapt.
# Usage: build-res.sh <target dir> <framework-res.apk>
set -e
target="$1"; framework="$2"; base="$(cd "$(dirname "$0")" && pwd)"
res_args=(); packages="com.zalvolin.cdh.projectbase"
mkdir -p "$target/classes" "$target/test-aar-classes" "$target/generated-sources/r" "$target/test-classes" "$target/aar-unpacked"
for dir in aar test-aar; do
    for aar in "$target/$dir"/*.aar; do
        [ -e "$aar" ] || continue
        [ "$dir" = test-aar ] && [ -e "$target/aar/$(basename "$aar")" ] && continue
        out="$target/aar-unpacked/$(basename "$aar" .aar)"; rm -rf "$out"; mkdir -p "$out"
        unzip -qo "$aar" -d "$out"
        classes="$target/classes"; [ "$dir" = test-aar ] && classes="$target/test-aar-classes"
        for jar in "$out/classes.jar" "$out"/libs/*.jar; do
            [ -e "$jar" ] || continue
            unzip -qo "$jar" -d "$classes" -x 'META-INF/*' || [ $? -eq 11 ]
        done
        [ "$dir" = test-aar ] && continue
        if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then res_args+=(-S "$out/res"); fi
        pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$out/AndroidManifest.xml" | head -1)
        [ -n "$pkg" ] && packages="$packages:$pkg"
    done
done
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
    $( [ -d "$base/src/main/assets" ] && echo -A "$base/src/main/assets" ) -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
    --extra-packages "$packages"
# aapt writes a Manifest class only for declared permissions; the committed one stays.
rm -f "$target/generated-sources/r/com/zalvolin/cdh/qianbeile/Manifest.java"
mkdir -p "$target/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_merged_manifest=%s\n' "$target/resources.ap_" "$base/src/main/AndroidManifest.xml" \
    > "$target/test-classes/com/android/tools/test_config.properties"
