#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# classpath (target/classes), and runs aapt over the app's and the libraries' resources: R.java
# for the app and each library package, and the resources apk that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=${1:-target}
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
APP_PKG=com.garteto.garteto.ksikshaApp
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"

# Unpack each AAR once; aapt v1 rejects a few library resource forms, so rewrite them.
for aar in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$aar" .aar)"
  [ -d "$d" ] && continue
  unzip -qo "$aar" -d "$d"
  if [ -f "$d/classes.jar" ]; then unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*' 2>/dev/null; fi
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
      -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g'
  fi
done

# Every id that a library declares, up front (material refers to ids before it declares them).
mkdir -p "$T/ids/values"
{
  echo '<?xml version="1.0" encoding="utf-8"?><resources>'
  cat "$T"/aar/*/R.txt 2>/dev/null | awk '$2=="id"{print $3}' | sort -u | sed 's#.*#<item type="id" name="&"/>#'
  echo '</resources>'
} > "$T/ids/values/ids.xml"

res_args=(-S src/main/res)
for d in "$T"/aar/*/; do [ -d "$d/res" ] && res_args+=(-S "$d/res"); done
res_args+=(-S "$T/ids")
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)

rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res_args[@]}" "${asset_args[@]}" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" -F "$T/resources.ap_"

# One small R per library package whose classes extend the app's (the app's lose 'final').
app_r="$T/generated-sources/r/${APP_PKG//.//}/R.java"
sed -i -E 's/public static final class/public static class/' "$app_r"
types=$(grep -oE 'public static class [a-z_]+' "$app_r" | awk '{print $4}')
for d in "$T"/aar/*/; do
  pkg=$(grep -oE 'package="[^"]+"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -z "$pkg" ] || [ "$pkg" = "$APP_PKG" ] && continue
  out="$T/generated-sources/r/${pkg//.//}"
  mkdir -p "$out"
  {
    echo "package $pkg;"
    echo "public final class R {"
    for t in $types; do echo "  public static class $t extends $APP_PKG.R.$t {}"; done
    echo "}"
  } > "$out/R.java"
done

# Where Robolectric finds the manifest, assets and resources apk.
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=src/main/AndroidManifest.xml
android_merged_assets=src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
EOF
