#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that
# maven-dependency-plugin copied, puts their classes on the class paths, links the app's
# resources and assets with every library's res using Debian's aapt (R.java for the app and each
# library package, and the resources APK), and tells Robolectric where the compiled app is.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
gen=$target/generated-sources/aapt
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$gen"

unpack() { # unpack <aar> <classes dir>: unzips the AAR beside itself and its jars into the dir
    local dir=${1%.aar}
    rm -rf "$dir" && unzip -q -o "$1" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then unzip -q -o "$jar" -d "$2"; fi
    done
}

first=() rest=() packages=()
for aar in "$aars"/main/*.aar; do
    unpack "$aar" "$target/classes"
    dir=${aar%.aar}
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    [ -d "$dir/res" ] || continue
    # material overrides appcompat, which overrides the rest: the first -S wins
    case $(basename "$aar") in
        material-*) first=(-S "$dir/res" "${first[@]}") ;;
        appcompat-*) first+=(-S "$dir/res") ;;
        *) rest+=(-S "$dir/res") ;;
    esac
done
for aar in "$aars"/test/*.aar; do
    unpack "$aar" "$target/test-classes"
done

aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${first[@]}" "${rest[@]}" \
    -A "$base/src/main/assets" -I /usr/share/android-framework-res/framework-res.apk \
    -J "$gen" --extra-packages "$(IFS=:; echo "${packages[*]}")" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.example.edgelightingborder
PROPS
