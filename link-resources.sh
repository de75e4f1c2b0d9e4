#!/usr/bin/env bash
# Run by Maven in generate-sources, after copy-dependencies has put the AARs in target/aars.
# Unpacks each AAR (classes.jar into target/classes, res/ for aapt), then Debian's aapt writes R
# for the app and every AAR with resources, and packs manifest, res and assets into
# target/resources.apk, which Robolectric finds through com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")"
t=target
rm -rf $t/aar $t/generated-sources/r
mkdir -p $t/aar $t/generated-sources/r $t/classes $t/test-classes/com/android/tools
res=(-S src/main/res)
pkgs=()
for a in $t/aars/*.aar; do
    d=$t/aar/$(basename "$a" .aar)
    unzip -qo "$a" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d $t/classes; fi
    if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
        # Debian's aapt rejects <id name=.../> in values.
        find "$d/res" -path '*values*' -name '*.xml' -exec sed -i -E 's#<id name=("[^"]*")[[:space:]]*/>#<item type="id" name=\1/>#g' {} +
        res+=(-S "$d/res")
        pkgs+=("$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
    fi
done
aapt package -f --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" -A src/main/assets \
    -J $t/aar -F $t/resources.apk
# This aapt writes one R.java with no package folders: copy it into each package.
for p in sr.sevelopers.frame.naturephotoframe $(printf '%s\n' "${pkgs[@]}" | sort -u); do
    mkdir -p $t/generated-sources/r/${p//.//}
    sed "s/^package .*;/package $p;/" $t/aar/R.java > $t/generated-sources/r/${p//.//}/R.java
done
echo "android_resource_apk=$PWD/$t/resources.apk" > $t/test-classes/com/android/tools/test_config.properties
