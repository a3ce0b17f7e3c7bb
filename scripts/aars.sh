#!/usr/bin/env bash
# Maven puts no AAR on a class path: this unpacks the AARs that pom.xml copied under
# target/aar/{main,test}, puts their classes under target/classes and target/test-classes, and
# links the app's resources with the main AARs' into R and target/resources.ap_ with Debian's aapt.
# Usage: scripts/aars.sh <target dir>
set -euo pipefail
t=$1
res=()
pkgs=()
for kind in main test; do
    out=$t/classes
    [ $kind = test ] && out=$t/test-classes
    mkdir -p "$out"
    for aar in "$t"/aar/$kind/*.aar; do
        [ -e "$aar" ] || continue
        d=${aar%.aar}
        rm -rf "$d" && mkdir -p "$d"
        (cd "$d" && unzip -qo "$aar")
        [ -f "$d/classes.jar" ] && (cd "$out" && unzip -qo "$d/classes.jar")
        if [ $kind = main ]; then
            [ -d "$d/res" ] && res+=(-S "$d/res")
            pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
        fi
    done
done
mkdir -p "$t/generated-sources/r" "$t/test-classes/com/android/tools"
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
    -S src/main/res "${res[@]}" --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
# Robolectric's binary resource mode reads this from the test class path.
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.zalmefen.launcher_177
PROPS
