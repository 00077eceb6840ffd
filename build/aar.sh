#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar-files/<scope>: their classes go beside the
# app's (the test scope's beside the tests'), and aapt compiles their res/ with the app's into R
# and target/resources.ap_, which Robolectric loads.
set -eu
cd "$(dirname "$0")/.."
T=target
rm -rf $T/aar $T/generated-sources/r
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=(); pkgs=()
for f in $T/aar-files/*/*.aar; do
    d=$T/aar/$(basename "$f" .aar)
    unzip -qo "$f" -d "$d"
    case "$f" in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
    unzip -qo "$d/classes.jar" -d "$out"
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    [ -s "$d/R.txt" ] && pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml")")
done
aapt package -f -m -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    --auto-add-overlay --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
    -I /usr/share/android-framework-res/framework-res.apk -F $T/resources.ap_
