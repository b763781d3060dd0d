#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks each AAR that copy-dependencies put under target/aars
# (main scopes into target/classes, test scope into target/test-classes), then makes R and the
# resource apk that Robolectric reads with Debian's aapt (packages aapt, android-framework-res).
set -e
cd "$(dirname "$0")"
t=target
libres=()
for aar in $t/aars/*/*.aar; do
    scope=$(basename "$(dirname "$aar")")
    out=$t/aar/$(basename "$aar" .aar)
    rm -rf "$out"
    mkdir -p "$out"
    unzip -qo "$aar" -d "$out"
    dest=$t/classes
    [ "$scope" = test ] && dest=$t/test-classes
    mkdir -p "$dest"
    [ -f "$out/classes.jar" ] && unzip -qo "$out/classes.jar" -d "$dest"
    [ -s "$out/R.txt" ] && libres+=(-S "$out/res")
done
mkdir -p $t/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${libres[@]}" \
    --extra-packages android.support.v7.appcompat -A src/main/assets \
    -I /usr/share/android-framework-res/framework-res.apk \
    -J $t/generated-sources/r -F $t/freematrix.ap_
