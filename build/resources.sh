#!/usr/bin/env bash
# Unpacks the AAR dependencies onto the class paths and runs Debian's aapt over the app's and the
# AARs' resources: R (final ids) under target/generated-sources/r and target/resources.ap_.
set -euo pipefail
BASE=$1; T=$2; FW=/usr/share/android-framework-res/framework-res.apk; GEN=$T/generated-sources/r
rm -rf "$GEN"; mkdir -p "$GEN" "$T/classes" "$T/test-classes"
for kind in aar test-aar; do
  rm -rf "$T/${kind}s"; mkdir -p "$T/${kind}s"
  for a in "$T/${kind}-files"/*.aar; do [ -f "$a" ] || continue
    n=$(basename "$a" .aar); mkdir -p "$T/${kind}s/$n"; unzip -qo "$a" -d "$T/${kind}s/$n"; done
done
RES_ARGS=(-S "$BASE/src/main/res"); EXTRA=()
for d in "$T"/aars/*/; do d=${d%/}
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  for j in "$d/classes.jar" "$d"/libs/*.jar; do [ -f "$j" ] || continue
    unzip -qqo "$j" -x "META-INF/*" -d "$T/classes" 2>/dev/null || [ $? -eq 11 ]; done
  case $pkg in com.google.android.gms*) continue;; esac
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then RES_ARGS+=(-S "$d/res"); fi
  if [ -f "$d/classes.jar" ] && { unzip -p "$d/classes.jar" || true; } | grep -qa "${pkg//.//}/R\\$"; then EXTRA+=("$pkg"); fi
done
for d in "$T"/test-aars/*/; do [ -f "$d/classes.jar" ] || continue
  unzip -qqo "$d/classes.jar" -x "META-INF/*" -d "$T/test-classes" 2>/dev/null || [ $? -eq 11 ]; done
XP=$(IFS=:; echo "${EXTRA[*]}")
aapt package -f -m --auto-add-overlay -M "$BASE/src/main/AndroidManifest.xml" "${RES_ARGS[@]}" \
  -I "$FW" -J "$GEN" ${XP:+--extra-packages "$XP"} -F "$T/resources.ap_"
