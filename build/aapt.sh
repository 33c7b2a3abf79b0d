#!/usr/bin/env bash
# Unpacks every AAR that Maven copied and runs aapt once over the app's and the AARs' resources:
# R.java for the app and each library package, and the resource package Robolectric loads.
set -euo pipefail
base=$1 target=$2
mkdir -p "$target/aar" "$target/generated-sources/r"
res=() pkgs=()
for a in "$target"/aars/*.aar; do
  d="$target/aar/$(basename "$a" .aar)"
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
  case "$d" in */monitor-*|*/core-1.5.0) continue;; esac
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
  -A "$target/aar/pdfbox-android-2.0.27.0/assets" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$target/generated-sources/r" \
  -F "$target/resources.ap_" --extra-packages "$extra"
