#!/usr/bin/env bash
# Build step run by Maven (exec-maven-plugin, generate-sources): unpacks the AARs that Maven
# resolved onto the class directories and makes R, and the resource package Robolectric reads,
# with Debian's aapt. Argument: the build directory (target).
set -euo pipefail
T=$1
B=$(cd "$(dirname "$0")/.." && pwd)
PKG=com.zentatix.scxmwxlhphone
mkdir -p "$T/aars" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"

IFS=: read -ra MAIN < "$T/aars-main.txt" || true
IFS=: read -ra ALL < "$T/aars-test.txt" || true

# unpack AAR CLASSDIR: its classes.jar and libs/*.jar into CLASSDIR; prints where it went
unpack() {
    local d=${1%/*/*}
    d=$T/aars/$(echo "${d#*/repository/}" | tr '/' '_')
    if [ ! -f "$d/.done" ]; then
        rm -rf "$d" && mkdir -p "$d" && unzip -qo "$1" -d "$d"
        for j in "$d/classes.jar" "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*'
        done
        touch "$d/.done"
    fi
    echo "$d"
}

RES=() EXTRA=()
for a in "${MAIN[@]}"; do
    d=$(unpack "$a" "$T/classes")
    [ -d "$d/res" ] && RES+=(-S "$d/res")
    if [ -s "$d/R.txt" ]; then
        EXTRA+=("$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
    fi
done
for a in "${ALL[@]}"; do
    case " ${MAIN[*]} " in *" $a "*) ;; *) unpack "$a" "$T/test-classes" > /dev/null ;; esac
done

ASSETS=()
[ -d "$B/src/main/assets" ] && ASSETS=(-A "$B/src/main/assets")
aapt package -f -m --auto-add-overlay -M "$B/src/main/AndroidManifest.xml" -S "$B/src/main/res" "${RES[@]}" \
    "${ASSETS[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" \
    --custom-package $PKG --extra-packages "$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd:)" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$B/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
