#!/bin/bash
# The Android build steps Maven has no plugin for; pom.xml runs this in generate-sources, after
# maven-dependency-plugin has copied every AAR dependency (transitively) to target/aar/<scope>/.
#  1. unpack each AAR; its classes.jar and libs/*.jar go into target/classes (compile scope)
#     or target/test-classes (test scope), since Maven puts no AAR on a class path;
#  2. aapt compiles src/main/res over the AARs' res/ into target/resources.ap_ and writes R.java
#     (target/generated-sources/r) for the app and for every package whose R the AARs' classes use;
#  3. write com/android/tools/test_config.properties so that Robolectric finds manifest and resources.
# Needs aapt, android-framework-res and unzip (apt).
set -euo pipefail
cd "$(dirname "$0")"
T=$PWD/target M=$PWD/src/main
APK=$T/resources.ap_ GEN=$T/generated-sources/r
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk

# Nothing to do if no input changed since the last run (keeps warm builds incremental). The copied
# .aar files are deleted after each run, so the set seen here is always the current dependency set.
stamp=$( (find "$T/aar" -name '*.aar' -printf '%P %s %T@\n'
  find "$M" "$0" -path "$M/java" -prune -o -type f -printf '%P %s %T@\n') | sort | md5sum)
if [ -f "$APK" ] && [ "$(cat "$T/android-prep.stamp" 2>/dev/null)" = "$stamp" ]; then rm -f "$T"/aar/*/*.aar; exit 0; fi
# Start over, so that classes of an AAR that is no longer a dependency don't linger.
rm -rf "$T/classes" "$T/test-classes" "$GEN" "$T"/aar/*/*/

res=()
for aar in "$T"/aar/*/*.aar; do
  d=${aar%.aar} out=$T/test-classes
  case $aar in */aar/compile/*) out=$T/classes; res+=(-S "$d/res");; esac
  unzip -qo "$aar" -d "$d"; mkdir -p "$d/res" "$out"
  for jar in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$out"; fi
  done
done

# Library classes reference their own (and their dependencies') R classes, which AARs don't ship.
pkgs=$(for jar in "$T"/aar/compile/*/classes.jar; do unzip -p "$jar"; done |
  LC_ALL=C grep -ao '[a-z][a-z0-9_]*\(/[A-Za-z0-9_]*\)*/R\$' | sed 's|/R\$$||; s|/|.|g' | sort -u | grep -vx android | paste -sd: -)
assets=(); if [ -d "$M/assets" ]; then assets=(-A "$M/assets"); fi
mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors -I "$FRAMEWORK" \
  -M "$M/AndroidManifest.xml" -S "$M/res" "${res[@]}" "${assets[@]}" \
  --extra-packages "$pkgs" -J "$GEN" -F "$APK"

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$M/AndroidManifest.xml" | head -1)
mkdir -p "$T/test-classes/com/android/tools"
printf '%s\n' "android_merged_manifest=$M/AndroidManifest.xml" "android_resource_apk=$APK" \
  "android_custom_package=$pkg" > "$T/test-classes/com/android/tools/test_config.properties"
echo "$stamp" > "$T/android-prep.stamp"
rm -f "$T"/aar/*/*.aar
