#!/usr/bin/env bash
# Android resource step for a Maven build without the Android SDK.
#  - installs Debian's aapt + android-framework-res (+ unzip) if missing
#  - unpacks the AARs that maven-dependency-plugin copied to target/aar/{main,test}
#  - puts their classes.jar (and libs/*.jar) contents on the class path
#    (main AARs -> target/classes, test-only AARs -> target/test-classes)
#  - copies src/main/res and pins every resource it defines to its ResourceIds number (public.xml)
#  - runs aapt: R.java for the app + every library package, and target/resources.ap_
#  - writes target/test-classes/com/android/tools/test_config.properties for Robolectric
set -euo pipefail
BASEDIR=${1:-$(pwd)}
TARGET=${2:-$BASEDIR/target}
APP_PKG=com.caltetix.schoolbus
FRAMEWORK_RES=/usr/share/android-framework-res/framework-res.apk

need=()
command -v aapt  >/dev/null 2>&1 || need+=(aapt)
command -v unzip >/dev/null 2>&1 || need+=(unzip)
[ -f "$FRAMEWORK_RES" ] || need+=(android-framework-res)
if [ ${#need[@]} -gt 0 ]; then
  SUDO=; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  echo "[android-res] installing ${need[*]}"
  export DEBIAN_FRONTEND=noninteractive
  $SUDO apt-get install -y -q "${need[@]}" >/dev/null 2>&1 || { $SUDO apt-get update -q >/dev/null && $SUDO apt-get install -y -q "${need[@]}" >/dev/null; }
fi

AAR_MAIN=$TARGET/aar/main
AAR_TEST=$TARGET/aar/test
EXPLODED=$TARGET/aar/exploded
GEN=$TARGET/generated-sources/r
CLASSES=$TARGET/classes
TEST_CLASSES=$TARGET/test-classes
mkdir -p "$EXPLODED" "$GEN" "$CLASSES" "$TEST_CLASSES"

# aapt v1 does not understand some aapt2-era syntax found in AAR resources; rewrite it in place
sanitize_res() {
  [ -d "$1" ] || return 0
  find "$1" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id name="([^"]*)"\s*/>}{<item type="id" name="$1"/>}g;          # <id/> short form
    s{<id name="([^"]*)"\s*>\s*</id>}{<item type="id" name="$1"/>}g;
    s{<attr format="[^"]*" name="(android:[^"]*)"}{<attr name="$1"}g;   # no format on android: attrs
    s{<attr name="(android:[^"]*)" format="[^"]*"}{<attr name="$1"}g;
  '
  # aapt2 allows forward references to ids declared later in the same file; aapt v1 needs @+id
  find "$1" \( -path '*/layout*/*.xml' -o -path '*/xml*/*.xml' -o -path '*/menu*/*.xml' \) -print0 \
    | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

explode() {  # $1 = aar file, $2 = classes dir; prints exploded dir
  local aar=$1 out=$EXPLODED/$(basename "$1" .aar)
  if [ ! -d "$out" ] || [ "$aar" -nt "$out" ]; then
    rm -rf "$out"; mkdir -p "$out"
    unzip -q -o "$aar" -d "$out"
    sanitize_res "$out/res"
  fi
  if [ -f "$out/classes.jar" ]; then unzip -q -o "$out/classes.jar" -d "$2" -x 'META-INF/*' 2>/dev/null || true; fi
  if [ -d "$out/libs" ]; then
    for j in "$out"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$2" -x 'META-INF/*' 2>/dev/null || true; done
  fi
  echo "$out"
}

# the app's resources with a generated values/public.xml: each resource that a file defines keeps
# the number ResourceIds gives it (anim can't be pinned by aapt v1: it wants attr at type 01)
APP_RES=$TARGET/res
rm -rf "$APP_RES"; cp -r "$BASEDIR/src/main/res" "$APP_RES"
perl - "$BASEDIR/src/main/java/com/caltetix/schoolbus/ResourceIds.java" "$APP_RES" <<'PERL'
use strict; my ($ids, $res) = @ARGV; my (%defined, %layoutIds);
for my $dir (glob "$res/*") {
  (my $type = $dir) =~ s{.*/}{}; $type =~ s/-.*//;
  for my $f (glob "$dir/*") {
    open my $fh, '<', $f or die; my $x = do { local $/; <$fh> };
    $layoutIds{$1} = 1 while $x =~ /"\@\+?id\/(\w+)"/g;
    if ($type eq 'values') {
      while ($x =~ /<(string-array|integer-array|array|string|color|dimen|style|item type="(\w+)")\s[^>]*?name="([^"]+)"/g) {
        my ($t, $n) = ($2 // $1, $3); $t = 'array' if $t =~ /array$/; $defined{"$t/$n"} = $n;
      }
    } else { (my $n = $f) =~ s{.*/}{}; $n =~ s/\..*//; $defined{"$type/$n"} = $n; }
  }
}
my ($cls, @public, @idItems);
open my $in, '<', $ids or die;
while (<$in>) {
  $cls = $1 if /static final class (\w+)/;
  next unless /public static int (\w+) = (\d+);/ && $cls ne 'anim';
  my ($field, $num) = ($1, sprintf('0x%08x', $2));
  if ($cls eq 'id') { next unless $layoutIds{$field}; push @idItems, "  <item type=\"id\" name=\"$field\"/>\n"; }
  my ($key) = grep { my $k = $_; (my $u = $k) =~ s/\./_/g; $u eq "$cls/$field" } ($cls eq 'id' ? ("id/$field") : keys %defined);
  push @public, "  <public type=\"$cls\" name=\"" . ($cls eq 'id' ? $field : $defined{$key}) . "\" id=\"$num\"/>\n" if $key;
}
open my $out, '>', "$res/values/public.xml" or die;
print $out "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", @idItems, @public, "</resources>\n";
PERL
RES_ARGS=(-S "$APP_RES")
PKGS=()
shopt -s nullglob
for aar in "$AAR_MAIN"/*.aar; do
  out=$(explode "$aar" "$CLASSES")
  if [ -d "$out/res" ] && [ -n "$(ls -A "$out/res")" ]; then
    RES_ARGS+=(-S "$out/res")
  fi
  pkg=$(grep -o 'package="[^"]*"' "$out/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  # a library needs an R class if it has resources or an R.txt with entries
  if [ -n "$pkg" ] && { [ -d "$out/res" ] || [ -s "$out/R.txt" ]; }; then PKGS+=("$pkg"); fi
done
for aar in "$AAR_TEST"/*.aar; do
  [ -f "$AAR_MAIN/$(basename "$aar")" ] && continue
  explode "$aar" "$TEST_CLASSES" >/dev/null
done

EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | grep -v "^$APP_PKG\$" | paste -sd: -)
ASSETS=()
[ -d "$BASEDIR/src/main/assets" ] && ASSETS=(-A "$BASEDIR/src/main/assets")

rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-crunch \
  -M "$BASEDIR/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK_RES" \
  "${RES_ARGS[@]}" "${ASSETS[@]}" \
  ${EXTRA:+--extra-packages "$EXTRA"} \
  -J "$GEN" \
  -F "$TARGET/resources.ap_"

mkdir -p "$TEST_CLASSES/com/android/tools"
{
  echo "android_merged_manifest=$BASEDIR/src/main/AndroidManifest.xml"
  echo "android_resource_apk=$TARGET/resources.ap_"
  [ -d "$BASEDIR/src/main/assets" ] && echo "android_merged_assets=$BASEDIR/src/main/assets"
  echo "android_custom_package=$APP_PKG"
} > "$TEST_CLASSES/com/android/tools/test_config.properties"
echo "[android-res] R for $APP_PKG + ${#PKGS[@]} library packages, $(( ${#RES_ARGS[@]} / 2 )) res dirs -> $TARGET/resources.ap_"
