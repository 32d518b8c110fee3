#!/usr/bin/env bash
# Android resource and AAR step of the Maven build (exec-maven-plugin, generate-sources).
# Args: <basedir> <build dir>. Needs Debian's aapt and android-framework-res, unzip, openssl, keytool.
set -euo pipefail
BASE=$1
T=$2
FW=/usr/share/android-framework-res/framework-res.apk
GEN=$T/generated-sources/r
UNP=$T/aar-unpacked
rm -rf "$GEN" "$UNP"
mkdir -p "$GEN" "$UNP" "$T/classes" "$T/test-classes/com/android/tools"

res_args=()
pkgs=()
# main AARs: classes into target/classes; test AARs (androidx.test:monitor): into target/test-classes
for kind in main test; do
  dest=$T/classes; [ "$kind" = test ] && dest=$T/test-classes
  for aar in "$T"/aar/$kind/*.aar; do
    [ -e "$aar" ] || continue
    d=$UNP/$kind/$(basename "$aar" .aar)
    mkdir -p "$d"
    unzip -q -o "$aar" -d "$d"
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -q -o "$j" -x 'META-INF/*' -d "$dest" 2>/dev/null; fi
    done
    if [ "$kind" = main ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && pkgs+=("$pkg")
      if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res_args+=(-S "$d/res"); fi
    fi
  done
done
# aapt 1 cannot read aapt2's '<id name="x"/>': rewrite it to '<item type="id" name="x"/>'
find "$UNP/main" -path '*/res/values*' -name '*.xml' -exec \
  sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -S "$BASE/src/main/res" "${res_args[@]}" \
  -A "$BASE/src/main/assets" \
  -I "$FW" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$T/resources.ap_"

# Robolectric reads the aapt-made resources (assets included) through this file
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.ixvitro.plainquran
PROPS

# A certificate for the stand-in text server (stubs/text_server.py), a trust store for the JVM
# that runs the app, and a hosts file that points the text servers' names at this machine
TLS=$T/test-tls
if [ ! -f "$TLS/truststore.p12" ]; then
  mkdir -p "$TLS"
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=files.example \
    -addext subjectAltName=DNS:files.example,DNS:tanzil.net \
    -keyout "$TLS/server.key" -out "$TLS/server.crt" 2>/dev/null
  keytool -importcert -noprompt -alias server -file "$TLS/server.crt" \
    -keystore "$TLS/truststore.p12" -storetype PKCS12 -storepass changeit >/dev/null 2>&1
fi
printf '127.0.0.1 localhost files.example tanzil.net\n' > "$TLS/hosts"
