#!/usr/bin/env bash
# Build step run by maven-antrun-plugin in generate-sources: unpacks the Android libraries
# (AARs, the ViewPagerIndicator apklib) that copy-dependencies put in target/deps, puts their
# classes in target/classes, and has Debian's aapt make R and target/resources.ap_ from the
# app's res first, then each library's res. Also makes the test server's self-signed key.
set -euo pipefail
target=$1
deps=$target/deps
mkdir -p "$target/classes" "$target/test-classes" "$target/generated-sources/r" "$target/libres"
resargs=()
pkgs=()
manifest_pkg() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -n 1; }
for aar in $(find "$deps" -name '*.aar' | sort); do
  name=$(basename "$aar" .aar)
  out=$target/libres/$name
  rm -rf "$out"; mkdir -p "$out"
  unzip -qo "$aar" -d "$out"
  # androidx.test (monitor, idling resources) is Robolectric's, so it goes on the test class path only
  dest=$target/classes
  case "$aar" in */androidx/test/*) dest=$target/test-classes ;; esac
  # exit code 11: a jar with nothing but META-INF
  for jar in "$out"/classes.jar "$out"/libs/*.jar; do
    [ -f "$jar" ] && { unzip -qo "$jar" -d "$dest" -x 'META-INF/*' || [ $? -eq 11 ]; }
  done
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    resargs+=(-S "$out/res"); pkgs+=("$(manifest_pkg "$out/AndroidManifest.xml")")
  fi
done
for apklib in $(find "$deps" -name '*.apklib'); do
  out=$target/apklib
  rm -rf "$out"; mkdir -p "$out"
  unzip -qo "$apklib" -d "$out" -x 'libs/*'
  # the method name clashes with a hidden LinearLayout method of android-all
  find "$out/src" -name IcsLinearLayout.java -exec sed -i 's/hasDividerBeforeChildAt/hasIcsDividerBeforeChildAt/g' {} +
  resargs+=(-S "$out/res"); pkgs+=("$(manifest_pkg "$out/AndroidManifest.xml")")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${resargs[@]}" --extra-packages "$extra" \
  -J "$target/generated-sources/r" -F "$target/resources.ap_"
# the app's sources hold their own Manifest.java
rm -f "$target/generated-sources/r/com/brinevik/enjoybreath_doctor/Manifest.java"
# https key of the replacement server, trusted by the app's JVM
if [ ! -f "$target/trust.jks" ]; then
  hosts=$(awk '!/^#/ && NF>1 {printf "%sdns:%s", (n++ ? "," : ""), $2}' stubs/server/hosts)
  keytool -genkeypair -keystore "$target/server.jks" -storepass changeit -keypass changeit -alias server \
    -keyalg RSA -keysize 2048 -validity 3650 -dname CN=localhost -ext "SAN=$hosts,ip:127.0.0.1" >/dev/null 2>&1
  keytool -exportcert -keystore "$target/server.jks" -storepass changeit -alias server -file "$target/server.cer" >/dev/null 2>&1
  keytool -importcert -noprompt -keystore "$target/trust.jks" -storepass changeit -alias server -file "$target/server.cer" >/dev/null 2>&1
fi
