#!/bin/bash
# Unpack AARs copied by maven-dependency-plugin, put their classes on the class path
# (by extracting them into target/classes), and run aapt to generate R.java
# (final ids, app + every library package) and the binary resource APK for Robolectric.
# usage: aar-res.sh <project.basedir> <app.package>
set -euo pipefail
B=$(cd "$1" && pwd); APP_PKG=$2
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk
AAPT=${AAPT:-aapt}
rm -rf "$T/aar" "$T/generated-sources/r"
mkdir -p "$T/aar" "$T/generated-sources/r" "$T/classes" "$T/assets"
res_args=(); pkgs=()
for f in "$T"/aar-files/*.aar; do
  n=$(basename "$f" .aar); d=$T/aar/$n
  mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/classes"; fi
  done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
app_res=()
[ -d "$B/src/main/res" ] && app_res=(-S "$B/src/main/res")
rm -rf "$T/classes/META-INF"
# test-only AARs (robolectric -> androidx.test:monitor etc.): classes only, into target/test-classes
mkdir -p "$T/test-classes"
for f in "$T"/aar-files-test/*.aar; do
  [ -e "$f" ] || continue
  [ -e "$T/aar-files/$(basename "$f")" ] && continue
  d=$T/aar-test/$(basename "$f" .aar); rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$T/test-classes"; fi
  done
done
rm -rf "$T/test-classes/META-INF"
extra=$(IFS=:; echo "${pkgs[*]}")

"$AAPT" package -f -m --auto-add-overlay \
  -M "$B/src/main/AndroidManifest.xml" \
  "${app_res[@]}" "${res_args[@]}" \
  -I "$FW" \
  --custom-package "$APP_PKG" --extra-packages "$extra" \
  -J "$T/generated-sources/r" \
  -F "$T/resources.ap_"
