#!/usr/bin/env bash
# Links the app's resources with the AARs' res/ (Debian's aapt v1): R classes for every package the
# code imports and the resource APK that Robolectric loads. Called by the pom at generate-sources.
# usage: resources.sh BUILD_DIR
set -euo pipefail
out=$1
cd "$(dirname "$0")/.."
stamp=$out/resources.stamp
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml tools "$out"/aar-files -newer "$stamp" 2>/dev/null | head -1)" ]; then
  exit 0
fi
rm -rf "$out/aar" "$out/generated-sources/r"
mkdir -p "$out/aar" "$out/generated-sources/r"
for f in "$out"/aar-files/*.aar; do
  n=$(basename "$f" .aar); mkdir -p "$out/aar/$n"; unzip -qo "$f" -d "$out/aar/$n"
done
python3 tools/aar-res-fix.py "$out"/aar/*/res
S=(); P=(com.evtevan.evidence.core com.evtevan.evidence.user top.dratevex.common)
for d in "$out"/aar/*/; do
  [ -d "$d/res" ] && S+=(-S "$d/res")
  P+=("$(sed -n 's/.*package="\([a-zA-Z0-9_.]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
done
pk=$(printf '%s\n' "${P[@]}" | grep -v '^com.evtevan.evidence$' | sort -u | paste -sd:)
own=(); [ -d src/main/res ] && own+=(-S src/main/res); [ -d src/main/assets ] && own+=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --non-constant-id -J "$out/generated-sources/r" \
  -M src/main/AndroidManifest.xml "${own[@]}" "${S[@]}" \
  --extra-packages "$pk" -I /usr/share/android-framework-res/framework-res.apk -F "$out/resources.ap_"
# library classes on the compile and test class path
# (each Kotlin module file keeps a name of its own: rikkax core-ktx and androidx core-ktx share one)
for j in "$out"/aar/*/classes.jar "$out"/aar/*/libs/*.jar; do
  [ -f "$j" ] || continue
  unzip -qo "$j" -d "$out/classes" -x 'META-INF/*.kotlin_module'
  n=$(basename "$(dirname "$j")"); [ "$n" = libs ] && n=$(basename "$(dirname "$(dirname "$j")")")
  for m in $(unzip -Z1 "$j" 'META-INF/*.kotlin_module' 2>/dev/null); do
    unzip -p "$j" "$m" > "$out/classes/META-INF/$n-$(basename "$m")"
  done
done
mkdir -p "$out/test-classes/com/android/tools"
printf 'android_resource_apk=%s\nandroid_custom_package=com.evtevan.evidence\nandroid_merged_manifest=%s\n' \
  "$(cd "$out" && pwd)/resources.ap_" "$(pwd)/src/main/AndroidManifest.xml" > "$out/test-classes/com/android/tools/test_config.properties"
touch "$stamp"
